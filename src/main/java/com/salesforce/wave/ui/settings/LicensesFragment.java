/*
 * Builds the open-source licenses screen from the licenses.properties asset, where each key is a
 * license name and its value is the license text. onCreateView reads the file and appends a large
 * bold heading and the text for each entry to one styled string. It then puts the result in the
 * binding's title view. Read failures are logged and leave that text unset, and the stream is
 * closed whether or not reading succeeded.
 */
package com.salesforce.wave.ui.settings;

import app.databinding.TitleBinding;

import logs.LogFactory;

import binding.BindingInflater;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.F_2;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

public class LicensesFragment extends F_2
{
    public static final Logger LOG = LogFactory.getLogger(LicensesFragment.class);

    public TitleBinding binding;

    /**
     * Appends the name at 1.5 times normal size in bold, then a line break and the text, and adds
     * nothing after the text, so callers supply the gap between entries; for a key Foo this yields
     * the heading Foo, a newline, then Foo's text.
     */
    public static void appendLicenseEntry(
            String licenseName, String licenseText, SpannableStringBuilder spannableStringBuilder)
    {
        SpannableString styledString = new SpannableString(licenseName);
        styledString.setSpan(new RelativeSizeSpan(1.5f), 0, licenseName.length(), 0);
        styledString.setSpan(new StyleSpan(Typeface.BOLD), 0, licenseName.length(), 0);

        spannableStringBuilder.append(styledString);
        spannableStringBuilder.append("\n");
        spannableStringBuilder.append(licenseText);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        int layoutId = TitleBinding.LAYOUT_ID;
        binding = (TitleBinding)BindingInflater.inflate(inflater, 2131558469, container, false);
        View rootView = binding.getRoot();

        InputStream propertiesStream = null;
        Properties licenseProperties = new Properties();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("\n");
        // Lets links in the rendered text respond to taps.
        binding.titleView.setMovementMethod(LinkMovementMethod.getInstance());
        try
        {
            propertiesStream = getActivity().getAssets().open("licenses.properties");
            licenseProperties.load(propertiesStream);
            // Properties is hash-based, so entries come out in no fixed order rather than in file
            // order.
            Enumeration<?> propertyEnumerator = licenseProperties.propertyNames();
            while (propertyEnumerator.hasMoreElements())
            {
                String licenseName = (String)propertyEnumerator.nextElement();
                appendLicenseEntry(
                        licenseName,
                        licenseProperties.getProperty(licenseName),
                        spannableStringBuilder);
                // Three newlines leave a blank gap between one license and the next.
                spannableStringBuilder.append("\n\n\n");
            }
            binding.titleView.setText(spannableStringBuilder);
        }
        catch (Exception e)
        {
            Level level = Level.SEVERE;
            String message = "Couldn't read properties file with license info";
            LOG.logp(level, "LicensesFragment", "onCreateView", message);
        }
        finally
        {
            try
            {
                // The stream is still null when open itself failed, so there is nothing to close
                // then.
                if (propertiesStream != null) {
                    propertiesStream.close();
                }
            }
            catch (IOException e)
            {
                LOG.logp(Level.SEVERE, "LicensesFragment",
                        "onCreateView", "Couldn't close properties file with license info");
            }
        }
        return rootView;
    }

    @Override
    public final void onDestroyView()
    {
        super.onDestroyView();
        // Dropping the binding stops the fragment from holding views that no longer exist.
        binding = null;
    }
}
