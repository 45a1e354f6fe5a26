// Stand-in for the Chartboost SDK's CBError: the error kinds its delegate callbacks report.
package com.chartboost.sdk.Model;

public final class CBError {
    public enum CBImpressionError { NO_AD_FOUND, INTERNAL }

    public enum CBClickError { URI_INVALID, INTERNAL }
}
