// SKELETON: content comes with its issue
package com.dorromex.wzhr.Enterprise.Fragment.Msg;

import androidx.fragment.app.Fragment;

public class CompanyMsg extends Fragment {
}
