// SKELETON: content comes with its issue
package com.dorromex.wzhr.Person.Fragment.Inform;

import androidx.fragment.app.Fragment;

public class InformInterview extends Fragment {
}
