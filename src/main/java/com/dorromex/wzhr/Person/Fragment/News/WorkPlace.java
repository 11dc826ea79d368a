// SKELETON: content comes with its issue
package com.dorromex.wzhr.Person.Fragment.News;

import androidx.fragment.app.Fragment;

public class WorkPlace extends Fragment {
}
