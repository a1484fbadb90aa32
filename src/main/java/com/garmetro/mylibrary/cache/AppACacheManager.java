/*
 * Keeps small per-key flags and counters in four separate ACache instances, each created lazily
 * with ACache.get on the application under its own name the first time one of its getters or
 * setters runs. Getters return FALSE or 0 when the cache has nothing for the key.
 */
package com.garmetro.mylibrary.cache;

import com.garmetro.mylibrary.BaseApplication;

public class AppACacheManager {
	private static ACache likeCache;
	private static ACache sendCache;
	private static final String LIKE = "like";
	private static final String SEND = "send";

	public static void setIsLiks(String likeId, Boolean boo) {
		if (likeCache == null) {
			likeCache = ACache.get(BaseApplication.getApplication(), LIKE);
		}
		// Passes 8 * 60 * 60 = 28800 as the entry lifetime. setSend passes 10 * 60 = 600, and the
		// post-time and reply-count puts pass no lifetime.
		likeCache.put(likeId, boo, 8 * 60 * 60);
	}

	public static Boolean getIsLikes(String likeId) {
		if (likeCache == null) {
			likeCache = ACache.get(BaseApplication.getApplication(), LIKE);
		}
		// getAsObject is called twice, once for the null test and once for the value. A null
		// result gives FALSE, and the cast fails if a non-Boolean was stored under this key.
		return likeCache.getAsObject(likeId) == null ? Boolean.FALSE : (Boolean) likeCache.getAsObject(likeId);
	}
	
	public static void setSend(String sendKey, Boolean boo) {
		if (sendCache == null) {
			sendCache = ACache.get(BaseApplication.getApplication(), SEND);
		}
		sendCache.put(sendKey, boo, 10 * 60);
	}

	public static Boolean getSend(String sendKey) {
		if (sendCache == null) {
			sendCache = ACache.get(BaseApplication.getApplication(), SEND);
		}
		return sendCache.getAsObject(sendKey) == null ? Boolean.FALSE : (Boolean) sendCache.getAsObject(sendKey);
	}
	
	private static final String POSTID = "postId";
	private static ACache postCache;

	public static void putPostTime(String postId, long lastTime) {
		if (postCache == null) {
			postCache = ACache.get(BaseApplication.getApplication(), POSTID);
		}
		postCache.put(postId, lastTime);
	}

	public static long getPostTime(String postId) {
		if (postCache == null) {
			postCache = ACache.get(BaseApplication.getApplication(), POSTID);
		}

		// The cast expects a Long, as stored by putPostTime. A missing entry gives 0.
		return postCache.getAsObject(postId) == null ? 0 : (long) postCache.getAsObject(postId);
	}
	
	private static final String RECOUNT = "reCount";
	private static ACache postCountCache;
	/** 通过PID，存储总回复数 */
	public static void putReCount(String mPid, int reCount) {
		if (postCountCache == null) {
			postCountCache = ACache.get(BaseApplication.getApplication(), RECOUNT);
		}
		
		postCountCache.put(mPid, reCount);
	}

	/** 通过PID，获取总回复数 */
	public static int getReCount(String mPid) {
		if (postCountCache == null) {
			postCountCache = ACache.get(BaseApplication.getApplication(), RECOUNT);
		}

		// A null entry gives 0. Any other stored type fails the int cast.
		return postCountCache.getAsObject(mPid) == null ? 0 : (int) postCountCache.getAsObject(mPid);
	}
	
	private static ACache urlCache;

}
