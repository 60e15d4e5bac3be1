package com.lorvoria.home.view.fragment;

/** RecommendActivity's e家推荐 tab: the same list as the work section's ERecommendFragment. */
public class RecommendFragment extends ERecommendFragment {
}
