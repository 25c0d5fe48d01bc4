/*
 * Immutable value object for one chat line: the constructor fixes avatar index, nickname, text,
 * time and row side, and the getters only read them back.
 */
package com.prinodor.ci;

/**
 * One chat line: avatar is an index into Yaim.avatar, isLeft picks the left (answer) row.
 */
public class ChatEntity {
	private int avatar;
	private String nick;
	private String content;
	private String time;
	private boolean isLeft;

	public ChatEntity(int avatar, String nick, String content, String time, boolean isLeft) {
		this.avatar = avatar;
		this.nick = nick;
		this.content = content;
		this.time = time;
		this.isLeft = isLeft;
	}

	public int getAvatar() {
		return avatar;
	}

	public String getNick() {
		return nick;
	}

	public String getContent() {
		return content;
	}

	public String getTime() {
		return time;
	}

	public boolean isLeft() {
		return isLeft;
	}
}
