/*
 * Holds one public String value, null until set; it is the type of Sections.two.
 */
package com.renlerix.bun.miitmdid.config.sections;

public class SectionTwo {
    public String value;

    public SectionTwo() {
        super();
    }
}
