/* Stand-in for AwesomeValidation, which no registry here serves: the members the app calls. */
package com.basgeekball.awesomevalidation;

import android.app.Activity;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/** Keeps the rules it is given: a field, the pattern its text must match, and the error text. */
public class AwesomeValidation {
    private final ValidationStyle style;
    private final List<Object[]> rules = new ArrayList<>();

    public AwesomeValidation(ValidationStyle style) {
        this.style = style;
    }

    /**
     * Rules are only stored here; this stub never checks them, unlike the library's validate().
     */
    public void addValidation(Activity activity, int viewId, String regex, int errMsgId) {
        rules.add(new Object[]{(EditText) activity.findViewById(viewId), Pattern.compile(regex), activity.getString(errMsgId)});
    }
}
