// SKELETON: content comes with its issue
package com.dorromex.wzhr.Enterprise.Fragment.BlackList;

import androidx.fragment.app.Fragment;

public class MyBlackList extends Fragment {
}
