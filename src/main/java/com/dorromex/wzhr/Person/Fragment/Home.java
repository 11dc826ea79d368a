// SKELETON: content comes with its issue
package com.dorromex.wzhr.Person.Fragment;

import androidx.fragment.app.Fragment;

public class Home extends Fragment {
    public Home(int type) {
    }
}
