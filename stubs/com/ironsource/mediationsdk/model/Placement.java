// Stand-in for the IronSource SDK's ad placement (not served here).
package com.ironsource.mediationsdk.model;

public class Placement {

    private final String placementName;

    public Placement(String placementName) {
        this.placementName = placementName;
    }

    public String getPlacementName() {
        return placementName;
    }

    @Override
    public String toString() {
        return "placement name: " + placementName;
    }
}
