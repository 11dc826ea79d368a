// SKELETON: content comes with its issue
package com.dorromex.wzhr.Person.Fragment.Prop;

import androidx.fragment.app.Fragment;

public class PropUnused extends Fragment {
}
