// SKELETON: content comes with its issue
package com.dorromex.wzhr.Enterprise.Fragment;

import androidx.fragment.app.Fragment;

public class CompanyHome extends Fragment {
}
