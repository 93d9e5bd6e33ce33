/*
 * Builds a contacts screen with a phone section and an address section. Each phone row, and the
 * call icon inside it, opens the dialer with the row's number stripped of spaces. The address row
 * and its location icon open a geo: URI for mLocation. Rows come from LUtil.createView, and each
 * icon is added to the row's third child, which must be a ViewGroup.
 */
package ru.sybeto.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

import ru.sybeto.android.LUtil;
import ru.sybeto.android.R;
import ru.sybeto.android.analytics.Analytics;

public class ContactsFragment extends Fragment {

	/**
	 * Each entry is a pair read as label [0] and number [1]. While the array is null, the phone
	 * section stays empty.
	 */
	private String[][] mPhones;
	
	/**
	 * Target of the address row. While it is null, tapping the address does nothing.
	 */
	private Location mLocation;

	private View.OnClickListener mPhoneListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			String phone;
			
			// A tap on the call icon comes from the ImageView two levels inside the row, so the
			// code climbs to the row first. In both cases the number is the text of the row's
			// second child.
			if (v instanceof ImageView){
				phone = ((TextView)((ViewGroup)v.getParent().getParent()).getChildAt(1)).getText().toString();
			} else {
				phone = ((TextView)((ViewGroup)v).getChildAt(1)).getText().toString();
			}
			
			Intent intent = new Intent(Intent.ACTION_DIAL);
			phone = phone.replace(" ", "");
			intent.setData(Uri.parse("tel:" + phone));
			startActivity(intent);
		}
	};

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Analytics.logScreenChange("Contacts");
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_contacts, null);
		
		ViewGroup vg = (ViewGroup) v.findViewById(R.id.section_phones);
		
		if (mPhones != null) {
			for (String[] mPhone : mPhones) {
				View action_view = LUtil.createView(inflater.getContext(), mPhone[0], mPhone[1], true, vg, null);
				
				action_view.setOnClickListener(mPhoneListener);
				ImageView imageView = new ImageView(inflater.getContext());
				imageView.setImageResource(R.drawable.ic_call);
				((ViewGroup)((ViewGroup)action_view).getChildAt(2)).addView(imageView);
			}
		}

		vg = (ViewGroup) v.findViewById(R.id.section_contacts);

		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mLocation == null)
					return;
				// Locale.ENGLISH keeps a dot as the decimal separator; for example, latitude 1.5
				// and longitude 2.25 give geo:1.500000,2.250000.
				String uri = String.format(Locale.ENGLISH, "geo:%f,%f", mLocation.getLatitude(), mLocation.getLongitude());
				Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
						Uri.parse(uri));
				getActivity().startActivity(intent);

			}
		};

		View action_view = LUtil.createView(inflater.getContext(), getString(R.string.contacts_address), "", true, vg, null);

		action_view.setOnClickListener(listener);
		ImageView imageView = new ImageView(inflater.getContext());
		imageView.setImageResource(R.drawable.ic_location);

		imageView.setOnClickListener(listener);

		((ViewGroup)((ViewGroup)action_view).getChildAt(2)).addView(imageView);

		LUtil.createView(inflater.getContext(), getString(R.string.contacts_how_togo), "", false, vg, null);

		return v;

	}

}
