// Stand-in for the com.hbb20 country code picker: shows the chosen region and its calling code; a tap lists every region to pick from.
package com.hbb20;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class CountryCodePicker extends TextView {
    private final PhoneNumberUtil phoneNumbers = PhoneNumberUtil.getInstance();
    private String selectedRegion = "IN";
    private OnCountryChangeListener countryChangeListener;

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        showSelection();
        setOnClickListener(view -> showPicker());
    }

    /** Lists every region by name with its code; picking one selects it. */
    public void showPicker() {
        List<String> regions = new ArrayList<>(phoneNumbers.getSupportedRegions());
        Collections.sort(regions, (a, b) -> nameOf(a).compareTo(nameOf(b)));
        String[] rows = new String[regions.size()];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = nameOf(regions.get(i)) + " (+" + phoneNumbers.getCountryCodeForRegion(regions.get(i)) + ")";
        }
        new AlertDialog.Builder(getContext())
                .setTitle("Select country")
                .setItems(rows, (dialog, which) -> setCountryForNameCode(regions.get(which)))
                .show();
    }

    /** Selects a region by its two-letter code and tells the listener. */
    public void setCountryForNameCode(String region) {
        selectedRegion = region.toUpperCase(Locale.ROOT);
        showSelection();
        if (countryChangeListener != null) {
            countryChangeListener.onCountrySelected();
        }
    }

    public String getSelectedCountryCodeWithPlus() {
        return "+" + phoneNumbers.getCountryCodeForRegion(selectedRegion);
    }

    public void setOnCountryChangeListener(OnCountryChangeListener listener) {
        countryChangeListener = listener;
    }

    private String nameOf(String region) {
        return new Locale("", region).getDisplayCountry();
    }

    private void showSelection() {
        setText(selectedRegion + " " + getSelectedCountryCodeWithPlus() + " \u25BE");
    }

    public interface OnCountryChangeListener {
        void onCountrySelected();
    }
}
