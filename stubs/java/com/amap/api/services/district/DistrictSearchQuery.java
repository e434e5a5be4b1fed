// Stand-in for the AMap search SDK: the district search query (keyword; boundaries are not in the data file).
package com.amap.api.services.district;

public class DistrictSearchQuery {
    private String keywords;
    private boolean showBoundary;

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    /** Stored only: the district data file holds no boundaries. */
    public void setShowBoundary(boolean showBoundary) {
        this.showBoundary = showBoundary;
    }

    String getKeywords() {
        return keywords;
    }
}
