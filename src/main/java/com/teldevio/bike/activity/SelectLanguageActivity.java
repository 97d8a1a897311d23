/*
 * Lets the user pick English or Hindi with two checkboxes that act like a pair of radio buttons.
 * Checking one box unchecks the other, records its language code and saves it straight away under
 * the "language" preference key. The shared field selectedLanguage holds the code of the box
 * checked last.
 */
package com.teldevio.bike.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import com.teldevio.bike.R;
import com.teldevio.bike.utils.Preferences;

public class SelectLanguageActivity extends AppCompatActivity {
    CheckBox checkBoxEnglish, checkBoxHindi;
    /**
     * Null until a box is checked, then "EN" or "HI".
     */
    String selectedLanguage;
    Button btnSelect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_language);
        viewInit();
    }

    public void viewInit() {
        checkBoxEnglish = findViewById(R.id.cbEnglish);
        checkBoxHindi = findViewById(R.id.cbHindi);
        btnSelect = findViewById(R.id.btnSelectYourLanguage);
        checkBoxHindi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                                     @Override
                                                     public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                                         if (isChecked) {
                                                             // Unchecking English fires English's own listener
                                                             // with isChecked false, which does nothing, so the
                                                             // two listeners never call each other in a loop.
                                                             checkBoxEnglish.setChecked(false);
                                                             selectedLanguage = "HI";
                                                            // The choice is saved the moment the box is checked,
                                                            // so leaving the screen still keeps the last pick.
                                                            Preferences.saveLanguage(getApplicationContext(),"language",selectedLanguage);
                                                         }
                                                     }
                                                 }
        );
        checkBoxEnglish.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                                       @Override
                                                       public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                                           // Only a check acts; unchecking a box saves nothing,
                                                           // so unchecking the current box keeps the old saved
                                                           // code.
                                                           if (isChecked) {
                                                               checkBoxHindi.setChecked(false);
                                                               selectedLanguage = "EN";
                                                               Preferences.saveLanguage(getApplicationContext(),"language",selectedLanguage);
                                                           }
                                                       }
                                                   }
        );
    }
}
