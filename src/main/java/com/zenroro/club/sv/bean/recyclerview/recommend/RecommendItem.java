/*
 * Holds one recommended user's profile as plain fields, each with a getter and a setter, and has
 * no logic of its own. Because it extends SimpleVisitable, it can sit in the list given to
 * RecyclerViewMainAdapter. There, ListTypeFactory.type maps it to new_like_recommend_item_layout,
 * and onCreateViewHolder builds a RecommendItemViewHolder for that layout.
 */
package com.zenroro.club.sv.bean.recyclerview.recommend;

import com.zenroro.club.sv.bean.RoomHonor;
import com.zenroro.club.sv.bean.Skill;
import com.zenroro.club.sv.bean.VoiceShowInfo;
import com.zenroro.club.sv.bean.http.NewLikeResponse;
import com.zenroro.club.sv.bean.recyclerview.SimpleVisitable;

import java.util.List;

/**
 * No constructor is declared, so the implicit one leaves every int field at 0 and every reference
 * field at null until a setter runs; a 0 or null read back may mean the value was never set.
 */
public class RecommendItem extends SimpleVisitable {

    private int uid;
    private String nickname;
    /**
     * Two image strings are kept side by side; nothing here chooses between them or falls back
     * from one to the other.
     */
    private String appface_webp;
    private String appface;
    private String location;
    private int distance;
    /**
     * Stored and returned as the same object, so changes made through the getter's result show up
     * in this item.
     */
    private VoiceShowInfo voiceintro;
    private int beforeSecond;
    /**
     * Like isVerfy and online, this is an int rather than a boolean, so any int is accepted, and
     * an item never set reads as 0.
     */
    private int isLive;
    private String pullStream;
    private int online;
    private int price_voice;
    private int price_video;
    private int isVerfy;
    private int sex;
    private int age;
    private String facescore;
    private String verfy_video;
    private String trait;
    private String intro;
    private String intro_rank;
    /**
     * This single skill String and the skills list below are set independently, so nothing keeps
     * them consistent with each other.
     */
    private String skill;
    private String starname;
    private String paylevel;
    private int level;
    /**
     * A nested type of NewLikeResponse, held by reference like the other object fields.
     */
    private NewLikeResponse.Trade trade;
    private String screenshot;
    private RoomHonor honor;
    private int fast_chat_voice;
    private int fast_chat_video;
    private List<Skill> skills;

    /**
     * No setter in this class checks range or sign, so zero, negative or out-of-range values pass
     * through unchanged.
     */
    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAppface_webp() {
        return appface_webp;
    }

    public void setAppface_webp(String appface_webp) {
        this.appface_webp = appface_webp;
    }

    public String getAppface() {
        return appface;
    }

    public void setAppface(String appface) {
        this.appface = appface;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public VoiceShowInfo getVoiceintro() {
        return voiceintro;
    }

    public void setVoiceintro(VoiceShowInfo voiceintro) {
        this.voiceintro = voiceintro;
    }

    public int getBeforeSecond() {
        return beforeSecond;
    }

    public void setBeforeSecond(int beforeSecond) {
        this.beforeSecond = beforeSecond;
    }

    public int getIsLive() {
        return isLive;
    }

    public void setIsLive(int isLive) {
        this.isLive = isLive;
    }

    public String getPullStream() {
        return pullStream;
    }

    public void setPullStream(String pullStream) {
        this.pullStream = pullStream;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public int getPrice_voice() {
        return price_voice;
    }

    public void setPrice_voice(int price_voice) {
        this.price_voice = price_voice;
    }

    public int getPrice_video() {
        return price_video;
    }

    public void setPrice_video(int price_video) {
        this.price_video = price_video;
    }

    public int getIsVerfy() {
        return isVerfy;
    }

    public void setIsVerfy(int isVerfy) {
        this.isVerfy = isVerfy;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getFacescore() {
        return facescore;
    }

    public void setFacescore(String facescore) {
        this.facescore = facescore;
    }

    public String getVerfy_video() {
        return verfy_video;
    }

    public void setVerfy_video(String verfy_video) {
        this.verfy_video = verfy_video;
    }

    public String getTrait() {
        return trait;
    }

    public void setTrait(String trait) {
        this.trait = trait;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getIntro_rank() {
        return intro_rank;
    }

    public void setIntro_rank(String intro_rank) {
        this.intro_rank = intro_rank;
    }

    public String getSkill() {
        return skill;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    public String getStarname() {
        return starname;
    }

    public void setStarname(String starname) {
        this.starname = starname;
    }

    public String getPaylevel() {
        return paylevel;
    }

    public void setPaylevel(String paylevel) {
        this.paylevel = paylevel;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public NewLikeResponse.Trade getTrade() {
        return trade;
    }

    public void setTrade(NewLikeResponse.Trade trade) {
        this.trade = trade;
    }

    public String getScreenshot() {
        return screenshot;
    }

    public void setScreenshot(String screenshot) {
        this.screenshot = screenshot;
    }

    public RoomHonor getHonor() {
        return honor;
    }

    public void setHonor(RoomHonor honor) {
        this.honor = honor;
    }

    public int getFast_chat_voice() {
        return fast_chat_voice;
    }

    public void setFast_chat_voice(int fast_chat_voice) {
        this.fast_chat_voice = fast_chat_voice;
    }

    public int getFast_chat_video() {
        return fast_chat_video;
    }

    public void setFast_chat_video(int fast_chat_video) {
        this.fast_chat_video = fast_chat_video;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes skills changes
     * this item; it returns null if setSkills was never called.
     */
    public List<Skill> getSkills() {
        return skills;
    }

    /**
     * Stores the caller's list by reference; passing null is accepted.
     */
    public void setSkills(List<Skill> skills) {
        this.skills = skills;
    }

}
