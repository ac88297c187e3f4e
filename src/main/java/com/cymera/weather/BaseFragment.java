/*
 * Shared base class that the page fragments extend; it adds nothing to the support Fragment.
 */
package com.cymera.weather;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
}
