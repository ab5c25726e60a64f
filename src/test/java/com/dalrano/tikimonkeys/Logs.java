/*
 * Each call returns a fresh list of just the message texts logged under the tag, in logging order,
 * for tests to compare.
 */
package com.dalrano.tikimonkeys;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowLog;

// The lines logged under a tag; under "Unity", what the plug-in sent to the game: "TencentPluginManager.Event(argument)".
class Logs {
    static List<String> of(String tag) {
        List<String> lines = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }
}
