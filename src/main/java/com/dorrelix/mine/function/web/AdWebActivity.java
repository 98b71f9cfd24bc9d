package com.dorrelix.mine.function.web;

/**
 * 活动/广告网页：与 WebActivity 同样按 extra adUrl、adTitle 打开
 */
public class AdWebActivity extends WebActivity {
}
