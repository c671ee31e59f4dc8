/*
 * Plain holder for one play address. Every field is a String that stays null until its setter
 * runs. VideoAddressAdapter reads only the title, which becomes the row's text.
 */
package com.draroren.fanshu.entity;

public class VideoAddress {
	private String playNumber;
	private String title;
	private String videoId;
	private String playType;
	private String playName;
	private String playWebCode;

	public String getPlayNumber() {
		return playNumber;
	}

	public void setPlayNumber(String playNumber) {
		this.playNumber = playNumber;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getVideoId() {
		return videoId;
	}

	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}

	public String getPlayType() {
		return playType;
	}

	public void setPlayType(String playType) {
		this.playType = playType;
	}

	public String getPlayName() {
		return playName;
	}

	public void setPlayName(String playName) {
		this.playName = playName;
	}

	public String getPlayWebCode() {
		return playWebCode;
	}

	public void setPlayWebCode(String playWebCode) {
		this.playWebCode = playWebCode;
	}
}
