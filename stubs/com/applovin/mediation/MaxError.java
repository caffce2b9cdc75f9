// Stand-in for AppLovin MAX's error (ad SDK, unserved).
package com.applovin.mediation;

public interface MaxError {
    int NO_FILL = 204;

    int getCode();

    String getMessage();

    /** The one error this stand-in gives: no ad to show. */
    MaxError NO_AD = new MaxError() {
        public int getCode() { return NO_FILL; }

        public String getMessage() { return "No ad to show (ad stand-in)."; }

        @Override
        public String toString() { return "MaxError{code=204, no fill}"; }
    };
}
