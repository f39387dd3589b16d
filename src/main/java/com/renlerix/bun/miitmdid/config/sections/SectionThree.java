/*
 * Empty class with no members, used as the type of the Sections.three field.
 */
package com.renlerix.bun.miitmdid.config.sections;

public class SectionThree {
}
