package com.quicksdk.plugin;

import android.util.Log;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/** Stand-in for QuickSDK (sign-in and billing service, not served): a plain replacement. */
public class PluginManager {

	private static final PluginManager instance = new PluginManager();
	private final Map<PluginNode, List<IPlugin>> plugins = new EnumMap<>(PluginNode.class);

	public static PluginManager getInstance() {
		return instance;
	}

	/** Loads the IPluginInit class that QuickSDK's config names and lets it register its plugins. */
	public void load(String pluginInit) {
		plugins.clear();
		try {
			((IPluginInit) Class.forName(pluginInit).newInstance()).registerPlugins(this);
		} catch (Exception e) {
			Log.e("fensatia", "plugin " + pluginInit + ": " + e);
		}
	}

	public void registerPlugin(PluginNode node, IPlugin plugin) {
		if (!plugins.containsKey(node)) {
			plugins.put(node, new ArrayList<IPlugin>());
		}
		plugins.get(node).add(plugin);
	}

	public void callPlugin(PluginNode node, Object... args) {
		if (plugins.containsKey(node)) {
			for (IPlugin plugin : plugins.get(node)) {
				plugin.callPlugin(args);
			}
		}
	}
}
