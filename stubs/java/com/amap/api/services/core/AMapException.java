// Stand-in for the AMap search SDK: the result codes its searches report to their listeners.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
    /** Reported when the data file holds no place with the id asked for. */
    public static final int CODE_AMAP_ID_NOT_EXIST = 1901;

    public AMapException(String message) {
        super(message);
    }
}
