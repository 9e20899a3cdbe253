/* Stand-in for the ad SDK, which no package registry serves: only the members this app calls. */
package com.bytedance.msdk.api.reward;

import java.util.Map;

public class RewardItem {
    /** The stand-in's network adds no custom data to a reward. */
    public Map<String, Object> getCustomData() {
        return null;
    }
}
