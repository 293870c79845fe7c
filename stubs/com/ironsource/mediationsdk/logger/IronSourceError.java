// Stand-in for the IronSource SDK's error (not served here): the stand-in SDK makes one when a banner can't load offline.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {

    private final int errorCode;
    private final String errorMessage;

    public IronSourceError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "errorCode:" + errorCode + ", errorMessage:" + errorMessage;
    }
}
