// SKELETON: content comes with its issue
package com.dorromex.wzhr.Person.Fragment.Msg;

import androidx.fragment.app.Fragment;

public class Msg extends Fragment {
}
