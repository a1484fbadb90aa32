/*
 * Finds a channel name in the installed APK by opening the APK file as a zip, taking the first
 * entry whose name starts with the given prefix, and returning everything after that name's first
 * underscore.
 */
package com.garmetro.mylibrary.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.garmetro.mylibrary.util.Logger;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelUtils {
	/**
	 * 获取渠道
	 *
	 * @param context
	 * @param channelStartString 渠道文件名前缀
	 * @return
	 */
	public static String getChannel(Context context, String channelStartString) {
		ApplicationInfo appinfo = context.getApplicationInfo();
		String sourceDir = appinfo.sourceDir;
		String ret = "";
		ZipFile zipfile = null;
		try {
			zipfile = new ZipFile(sourceDir);
			Enumeration<?> entries = zipfile.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = ((ZipEntry) entries.nextElement());
				String entryName = entry.getName();
				// Prepending an empty string turns a null prefix into the text "null" instead of
				// throwing.
				if (entryName.startsWith("" + channelStartString)) {
					ret = entryName;
					break;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (zipfile != null) {
				try {
					zipfile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// For example, an entry named "abc_xyz_1" splits on "_" into three parts, and the
		// substring after "abc_" gives "xyz_1". No match, an I/O failure or a name without a
		// usable underscore leaves the result "". A name such as "abc_" also gives "", because
		// split drops trailing empty parts and leaves only one part.
		String[] split = ret.split("_");
		String channel = "";
		if (split != null && split.length >= 2) {
			Logger.debug(ret.substring(split[0].length() + 1));
			channel = ret.substring(split[0].length() + 1);
		}
		return channel;
	}
}
