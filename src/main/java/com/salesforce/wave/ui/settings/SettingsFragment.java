package com.salesforce.wave.ui.settings;

import app.databinding.ListBinding;

import binding.BindingInflater;

import app.settings.ClickListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.F_2;

import com.salesforce.wave.R;

public class SettingsFragment extends F_2
{
    public ListBinding binding;

    @Override
    public final View onCreateView(
            LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState)
    {
        int layoutId = ListBinding.LAYOUT_ID;
        ListBinding viewBinding = (ListBinding)BindingInflater.inflate(
                        layoutInflater, R.layout.fragment_settings, container, false);
        binding = viewBinding;
        View rootView = viewBinding.getRoot();

        String appVersionTitle = getString(R.string.app_copyright_title,
                getString(R.string.app_title), "256.0.1-0(3)");
        viewBinding.emptyView.setText(appVersionTitle);

        // The adapter receives these labels in this exact order, including the blank second entry,
        // so moving one changes which row it lands in.
        String[] defaultListItems = new String[] {
                getString(R.string.app_settings_title),
                "",
                getString(R.string.action_clear_cache_title),
                getString(R.string.app_validity_title),
                getString(R.string.app_licenses_title),
                getString(R.string.app_eula_title),
                getString(R.string.app_eula_unavailable_title)
        };

        ClickListener listAdapter =
                new ClickListener(requireActivity(), defaultListItems, this);
        binding.listView.setAdapter(listAdapter);
        return rootView;
    }

    @Override
    public final void onDestroyView()
    {
        super.onDestroyView();
        // Cleared so the fragment does not keep the destroyed view tree alive.
        binding = null;
    }
}
