package com.uuzuche.lib_zxing.activity;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for lib_zxing's scanning fragment (the library is not served). The code only declares
 * a field of this type; the scanning itself goes through com.king.zxing.CaptureFragment.
 */
public class CaptureFragment extends Fragment {
}
