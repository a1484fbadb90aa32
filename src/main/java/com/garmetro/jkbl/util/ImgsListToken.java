/*
 * Gson type token that captures ArrayList<ImgsBean> for parsing a post's image list; it keeps a
 * reference to its PublishImageOnSubscribe.
 */
package com.garmetro.jkbl.util;

import com.google.gson.reflect.TypeToken;
import com.garmetro.jkbl.module.main.bean.ImgsBean;

import java.util.ArrayList;

class ImgsListToken extends TypeToken<ArrayList<ImgsBean>> {

    final PublishImageOnSubscribe owner;

    ImgsListToken(PublishImageOnSubscribe owner) {
        this.owner = owner;
    }
}
