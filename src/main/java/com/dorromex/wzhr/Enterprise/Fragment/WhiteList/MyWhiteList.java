// SKELETON: content comes with its issue
package com.dorromex.wzhr.Enterprise.Fragment.WhiteList;

import androidx.fragment.app.Fragment;

public class MyWhiteList extends Fragment {
}
