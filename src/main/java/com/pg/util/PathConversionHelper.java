package com.pg.util;

import com.pg.helper.constant.GeneralHelperConstant;

import org.apache.commons.lang3.StringUtils;

/**
 * The helper class for converting device specific paths to server compatible normal paths
 *
 */
public final class PathConversionHelper
{
	 private PathConversionHelper() {}
	/**
	 * The method converts the given device specific path to compatible path for the server
	 * @param path -- device specific path
	 * @return server compatible path
	 */
	public static String getServerCompatiblePath(String path, boolean isAndroidDevice){
		String validDevicePath = path;
		// Backslashes become slashes for non-Android devices, unless the cloud separator is itself
		// a backslash.
		if(!isAndroidDevice){
			String devicePathSeparator = "\\";
			if(!devicePathSeparator.equals(GeneralHelperConstant.CLOUD_PATH_SEPARATOR)){
				validDevicePath = validDevicePath.replace(devicePathSeparator, "/");
			}
		}

		// This is a single pass, so "a///b" becomes "a//b".
		validDevicePath = validDevicePath.replace("//", "/");

		// Strips one trailing slash, so "/" alone becomes "".
		if (validDevicePath.endsWith("/")) {
			final int lastIndex = validDevicePath.lastIndexOf('/');
			validDevicePath = validDevicePath.substring(0, lastIndex);
		}

		return validDevicePath;
	}
	/**
	 * The method converts the given server compatible path to device specific path
	 * @param path -- server specific path
	 * @return device specific path
	 */
	public static String getDeviceCompatiblePath(String path, boolean isAndroidDevice){
		String validDevicePath = path;
		// Null or empty paths are returned unchanged.
		if(!StringUtils.isEmpty(validDevicePath) && !isAndroidDevice){
			validDevicePath = validDevicePath.replace("/", "\\");
		}
		return validDevicePath;
	}
	/**
	 * Upper-cases the drive prefix (e.g. "c:\") and lower-cases the rest of a drive-letter path.
	 */
	public static String getLowercaseConvertedPath(String path) {
		String validDevicePath = path;
		char colon = ':';
		final int compareVal = Character.compare(path.charAt(1), colon);
		if (compareVal == 0) {
			if(path.length()>3) {
			String pathWithoutDrive = path.substring(3);
			String driveLetterFrompath = path.substring(0, 3);
			pathWithoutDrive = pathWithoutDrive.toLowerCase();
			driveLetterFrompath = driveLetterFrompath.toUpperCase();
			StringBuilder stringBuilder = new StringBuilder();
			stringBuilder.append(driveLetterFrompath);
			stringBuilder.append(pathWithoutDrive);
			validDevicePath = stringBuilder.toString();
			}else {
				validDevicePath=path.toUpperCase();
			}
		}
		return validDevicePath;
	}

}
