/*
 * Configuration object implementing ConfigSource that holds three section objects in a Sections
 * container. Its private constructor means only code inside this class can create instances.
 */
package com.renlerix.bun.miitmdid.config;

import android.content.Context;

import com.renlerix.bun.miitmdid.config.sections.SectionOne;
import com.renlerix.bun.miitmdid.config.sections.SectionThree;
import com.renlerix.bun.miitmdid.config.sections.SectionTwo;

import org.json.JSONObject;

public class MsaConfig implements ConfigSource {
    /**
     * Inner (non-static) class, so each Sections needs an enclosing MsaConfig; its three fields
     * stay null until assigned.
     */
    public class Sections {
        public SectionOne one;
        public SectionThree three;
        public SectionTwo two;
    }

    public Sections sections;

    private MsaConfig() {
        this.sections = new Sections();
    }

    public static native MsaConfig a(Context context);

    @Override
    public native String a();

    private static native boolean a(MsaConfig config, JSONObject json);

    private static native boolean b(MsaConfig config, JSONObject json);

    private static native boolean c(MsaConfig config, JSONObject json);
}
