/* Stand-in for AwesomeValidation, which no registry here serves: the members the app calls. */
package com.basgeekball.awesomevalidation;

public enum ValidationStyle {
    /**
     * The library has more styles than BASIC.
     */
    BASIC
}
