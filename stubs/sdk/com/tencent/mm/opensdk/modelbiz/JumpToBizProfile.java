/*
 * Stand-in for com.tencent.mm.opensdk.modelbiz.JumpToBizProfile of the WeChat open SDK: the served
 * wechat-sdk-android-without-mta 6.8.0 no longer holds it. Plain: a request to open an official
 * account's profile, sent through the served IWXAPI.sendReq like any other request.
 */
package com.tencent.mm.opensdk.modelbiz;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;

public class JumpToBizProfile {

    public static class Req extends BaseReq {

        public String toUserName;
        public int profileType;
        public String extMsg;

        @Override
        public int getType() {
            return ConstantsAPI.COMMAND_JUMP_TO_BIZ_PROFILE;
        }

        @Override
        public boolean checkArgs() {
            return toUserName != null && toUserName.length() > 0;
        }
    }
}
