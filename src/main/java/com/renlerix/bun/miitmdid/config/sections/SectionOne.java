/*
 * Empty class with no members, used as the type of the Sections.one field.
 */
package com.renlerix.bun.miitmdid.config.sections;

public class SectionOne {
}
