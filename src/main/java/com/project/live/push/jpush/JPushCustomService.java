/*
 * Subclasses JPush's JCommonService unchanged, adding no behaviour of its own.
 */
package com.project.live.push.jpush;

import cn.jpush.android.service.JCommonService;

public class JPushCustomService extends JCommonService {

}
