/*
 * Converts an audio file to another format by running an FFmpeg binary through a wrapper library.
 * load must be called first and succeed, which sets the shared loaded flag. A caller then builds a
 * converter with with(), sets file, format and callback, and calls convert. convert checks the
 * flag and the file, builds the output path by swapping the extension, and runs FFmpeg
 * asynchronously, reporting through the callback. File and format sit in static fields, so all
 * converters share them and the no-argument getConvertedFile reads them too.
 */
package com.tencent.qcloud.timchat_mg.utils;

import android.content.Context;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.FFmpegExecuteResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpegLoadBinaryResponseHandler;
import com.tencent.qcloud.timchat_mg.model.IConvertCallback;
import com.tencent.qcloud.timchat_mg.model.ILoadCallback;

import java.io.File;
import java.io.IOException;

/**
 * 转格式工具
 */
public class MyAndroidAudioConverter {

	private IConvertCallback callback;
	private Context context;
	/**
	 * Static, so a later setFile on any converter changes the input for every converter and for
	 * getConvertedFile().
	 */
	private static File audioFile;
	private static AudioFormat format;
	/**
	 * Written only by load's handlers and catch; convert refuses to run until it is true.
	 */
	private static boolean loaded;

	private MyAndroidAudioConverter(Context context) {
		this.context = context;
	}

	public static boolean isLoaded() {
		return loaded;
	}

	public static void load(Context context, final ILoadCallback callback) {
		try {
			FFmpeg.getInstance(context).loadBinary(new FFmpegLoadBinaryResponseHandler() {
				@Override
				public void onSuccess() {
					MyAndroidAudioConverter.loaded = true;
					// The callback is used with no null check, so load needs a non-null callback.
					callback.onSuccess();
				}

				@Override
				public void onFailure() {
					MyAndroidAudioConverter.loaded = false;
					callback.onFailure(new Exception("Failed to loaded FFmpeg lib"));
				}

				@Override
				public void onFinish() {
				}

				@Override
				public void onStart() {
				}
			});
		} catch (Exception e) {
			MyAndroidAudioConverter.loaded = false;
			callback.onFailure(e);
		}
	}

	public static MyAndroidAudioConverter with(Context context) {
		MyAndroidAudioConverter converter = new MyAndroidAudioConverter(context);
		return converter;
	}

	public MyAndroidAudioConverter setFile(File file) {
		MyAndroidAudioConverter.audioFile = file;
		return this;
	}

	public MyAndroidAudioConverter setFormat(AudioFormat format) {
		MyAndroidAudioConverter.format = format;
		return this;
	}

	public MyAndroidAudioConverter setCallback(IConvertCallback callback) {
		this.callback = callback;
		return this;
	}
	
	/**
	 * Every failure path, including these checks, reports through callback, so setCallback must
	 * come before convert. setFormat must too, since the output path reads format.
	 */
	public void convert(){
		if (!MyAndroidAudioConverter.isLoaded()) {
			callback.onFailure(new Exception("FFmpeg not loaded"));
			return;
		}
		if (audioFile == null || !audioFile.exists()) {
			callback.onFailure(new IOException("File not exists"));
			return;
		}
		if (!audioFile.canRead()) {
			callback.onFailure(new IOException("Can't read the file. Missing permission?"));
			return;
		}
		final File convertedFile = getConvertedFile(audioFile, format);
		// -y lets FFmpeg overwrite an existing output file; the output format follows from the
		// output file's extension.
		String[] cmd = new String[]{"-y", "-i", audioFile.getPath(), convertedFile.getPath()};
		try {
			FFmpeg.getInstance(context).execute(cmd, new FFmpegExecuteResponseHandler() {
				@Override
				public void onSuccess(String message) {
					callback.onSuccess(convertedFile);
				}

				@Override
				public void onProgress(String message) {
				}

				@Override
				public void onFailure(String message) {
					callback.onFailure(new IOException(message));
				}

				@Override
				public void onStart() {
				}

				@Override
				public void onFinish() {
				}
			});
		} catch (Exception e) {
			callback.onFailure(e);
		}
	}
	
	/**
	 * Takes the text after the last dot as the extension and swaps in format.getFormat();
	 * /sdcard/rec.amr with format text mp3 becomes /sdcard/rec.mp3.
	 */
	private static File getConvertedFile(File originalFile, AudioFormat format) {
		String[] f = originalFile.getPath().split("\\.");
		String filePath = originalFile.getPath().replace(f[f.length - 1], format.getFormat());
		return new File(filePath);
	}

	/**
	 * Same derivation from the static fields, so it matches the last conversion only if file and
	 * format haven't changed since; calling it before setFile or setFormat throws
	 * NullPointerException.
	 */
	public static File getConvertedFile() {
		String[] f = audioFile.getPath().split("\\.");
		String filePath = audioFile.getPath().replace(f[f.length - 1], format.getFormat());
		return new File(filePath);
	}
	
	

}
