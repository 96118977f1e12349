/*
 * Maps a broadcast-detail JSON response through Gson annotations and converts it into the app's
 * mobile Diffusion model. The outer class holds an error envelope (errNo, errors, strError) and a
 * payload r. The payload's nested types describe photos, cast, trailers, replays and related news.
 * toMobile is the only logic: it reads the payload, filters and reshapes each part, and fills a
 * new Diffusion. It expects r, r.ba, r.m, r.c, r.listBa and r.dss to be non-null, because it
 * dereferences them without checks.
 */
package com.ldf.tele7.dao.server;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ldf.tele7.dao.mobile.BandeAnnonce;
import com.ldf.tele7.dao.mobile.Diffusion;
import com.ldf.tele7.dao.mobile.Personne;
import com.ldf.tele7.dao.mobile.RelatedNews;
import com.ldf.tele7.utils.Utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DiffusionServer {

    @SerializedName("errNo")
    @Expose
    private Integer errNo;

    @SerializedName("errors")
    @Expose
    private List<Object> errors = new ArrayList<Object>();
    @SerializedName("r")
    @Expose
    private R r;
    @SerializedName("strError")
    @Expose
    private String strError;

    public Integer getErrNo() {
        return errNo;
    }

    public List<Object> getErrors() {
        return errors;
    }

    public R getR() {
        return r;
    }

    public String getStrError() {
        return strError;
    }

    public void setErrNo(Integer errNo) {
        this.errNo = errNo;
    }

    public void setErrors(List<Object> errors) {
        this.errors = errors;
    }

    public void setR(R r) {
        this.r = r;
    }

    public void setStrError(String strError) {
        this.strError = strError;
    }

    /**
     * Payload body. toMobile walks m, c and listBa with no null check, but checks replays and
     * related news before use, so only those two may be absent.
     */
    public class R {

        @SerializedName("ba")
        @Expose
        private Ba ba;
        @SerializedName("ca")
        @Expose
        private String ca;
        @SerializedName("cr")
        @Expose
        private String cr;
        @SerializedName("distributeur")
        @Expose
        private String distributeur;
        /**
         * toMobile reads this as a decimal count of seconds since the epoch and formats it as
         * dd/MM/yyyy for the release date.
         */
        @SerializedName("dss")
        @Expose
        private String dss;
        @SerializedName("list_ba")
        @Expose
        private List<Ba> listBa = new ArrayList<Ba>();
        @SerializedName("m")
        @Expose
        private List<M> m = new ArrayList<M>();
        @SerializedName("md")
        @Expose
        private String md;
        @SerializedName("c")
        @Expose
        private List<C> c = new ArrayList<C>();
        @SerializedName("url")
        @Expose
        private String url;
        @SerializedName("wink")
        @Expose
        private String wink;
        /**
         * Nullable, and toMobile skips the whole replay step when it is null.
         */
        @SerializedName("replay")
        @Expose
        private List<Replay> replays;
        /**
         * Starts as null and stays null when the key is missing, in which case toMobile leaves the
         * Diffusion's related news unset.
         */
        @SerializedName("related_news")
        @Expose
        private List<RelatedNewsServer> mRelatedNewServers = null;

        public Ba getBa() {
            return ba;
        }
        public List<C> getC() {
            return c;
        }
        public String getCa() {
            return ca;
        }
        public String getCr() {
            return cr;
        }
        public String getDistributeur() {
            return distributeur;
        }
        public String getDss() {
            return dss;
        }
        public List<Ba> getListBa() {
            return listBa;
        }
        public List<M> getM() {
            return m;
        }
        public String getMd() {
            return md;
        }
        public List<RelatedNewsServer> getRelatedNewServers() {
            return mRelatedNewServers;
        }
        public List<Replay> getReplays() {
            return replays;
        }
        public String getUrl() {
            return url;
        }
        public String getWink() {
            return wink;
        }

        public void setBa(Ba ba) {
            this.ba = ba;
        }
        public void setC(List<C> c) {
            this.c = c;
        }
        public void setCa(String ca) {
            this.ca = ca;
        }
        public void setCr(String cr) {
            this.cr = cr;
        }
        public void setDistributeur(String distributeur) {
            this.distributeur = distributeur;
        }
        public void setDss(String dss) {
            this.dss = dss;
        }
        public void setListBa(List<Ba> listBa) {
            this.listBa = listBa;
        }
        public void setM(List<M> m) {
            this.m = m;
        }
        public void setMd(String md) {
            this.md = md;
        }
        public void setRelatedNewServers(List<RelatedNewsServer> relatedNews) {
            this.mRelatedNewServers = relatedNews;
        }
        public void setReplays(List<Replay> replays) {
            this.replays = replays;
        }
        public void setUrl(String url) {
            this.url = url;
        }
        public void setWink(String wink) {
            this.wink = wink;
        }
    }

    /**
     * One photo entry. toMobile reads only iu, as a photo URL, and keeps it only when it is
     * non-null and non-empty.
     */
    public class M {
        @SerializedName("iu")
        @Expose
        private String iu;
        @SerializedName("t")
        @Expose
        private Integer t;
        @SerializedName("si")
        @Expose
        private String si;
        @SerializedName("cp")
        @Expose
        private String cp;

        public String getCp() {
            return cp;
        }

        public String getIu() {
            return iu;
        }

        public String getSi() {
            return si;
        }

        public Integer getT() {
            return t;
        }

        public void setCp(String cp) {
            this.cp = cp;
        }

        public void setIu(String iu) {
            this.iu = iu;
        }

        public void setSi(String si) {
            this.si = si;
        }

        public void setT(Integer t) {
            this.t = t;
        }
    }

    /**
     * One trailer. toMobile passes n, imgVideo and vid to the BandeAnnonce constructor, and passes
     * sd, hd, hd720 and hd1080 in that order to setVideoUrls.
     */
    public class Ba {

        @SerializedName("f")
        @Expose
        private String f;
        @SerializedName("hd")
        @Expose
        private String hd;
        @SerializedName("hd1080")
        @Expose
        private String hd1080;
        @SerializedName("hd720")
        @Expose
        private String hd720;
        @SerializedName("i")
        @Expose
        private String i;
        @SerializedName("i_emi")
        @Expose
        private String iEmi;
        @SerializedName("img_video")
        @Expose
        private String imgVideo;
        @SerializedName("n")
        @Expose
        private String n;
        @SerializedName("sd")
        @Expose
        private String sd;
        @SerializedName("stream")
        @Expose
        private String stream;
        @SerializedName("tokenUrl")
        @Expose
        private String tokenUrl;
        @SerializedName("vid")
        @Expose
        private String vid;
        /**
         * Optional hosting details. It has no setter, so it is only filled by deserialization.
         */
        @SerializedName("video")
        @Expose
        private Video video;

        public String getF() {
            return f;
        }

        public String getHd() {
            return hd;
        }

        public String getHd1080() {
            return hd1080;
        }

        public String getHd720() {
            return hd720;
        }

        public String getI() {
            return i;
        }

        public String getIEmi() {
            return iEmi;
        }

        public String getImgVideo() {
            return imgVideo;
        }

        public String getN() {
            return n;
        }

        public String getSd() {
            return sd;
        }

        public String getStream() {
            return stream;
        }

        public String getTokenUrl() {
            return tokenUrl;
        }

        public String getVid() {
            return vid;
        }

        public Video getVideo() {
            return video;
        }

        public void setF(String f) {
            this.f = f;
        }

        public void setHd(String hd) {
            this.hd = hd;
        }

        public void setHd1080(String hd1080) {
            this.hd1080 = hd1080;
        }

        public void setHd720(String hd720) {
            this.hd720 = hd720;
        }

        public void setI(String i) {
            this.i = i;
        }

        public void setIEmi(String iEmi) {
            this.iEmi = iEmi;
        }

        public void setImgVideo(String imgVideo) {
            this.imgVideo = imgVideo;
        }

        public void setN(String n) {
            this.n = n;
        }

        public void setSd(String sd) {
            this.sd = sd;
        }

        public void setStream(String stream) {
            this.stream = stream;
        }

        public void setTokenUrl(String tokenUrl) {
            this.tokenUrl = tokenUrl;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }
    }

    /**
     * Hosting details for a trailer. host, path and tokenized go together to setWoozaData, and
     * mediaId goes to setDailymotionMediaId.
     */
    public class Video {
        @SerializedName("host")
        @Expose
        private String host;

        @SerializedName("path")
        @Expose
        private String path;

        /**
         * Primitive field, so it reads false when the key is absent or when the object is built
         * without JSON.
         */
        @SerializedName("tokenized")
        @Expose
        private boolean tokenized;

        @SerializedName("media_id")
        @Expose
        private String mediaId;

        public String getDailymotionMediaId() {
            return mediaId;
        }

        public String getWoozaHost() {
            return host;
        }

        public String getWoozaPath() {
            return path;
        }

        public boolean isWoozaTokenized() {
            return tokenized;
        }
    }

    /**
     * One cast entry. toMobile passes r, i, n and role in that order to the Personne constructor,
     * so the order matters if either side changes.
     */
    public class C {

        @SerializedName("r")
        @Expose
        private String r;
        @SerializedName("i")
        @Expose
        private String i;
        @SerializedName("n")
        @Expose
        private String n;
        @SerializedName("role")
        @Expose
        private String role;

        public String getI() {
            return i;
        }

        public String getN() {
            return n;
        }

        public String getR() {
            return r;
        }

        public String getRole() {
            return role;
        }

        public void setI(String i) {
            this.i = i;
        }

        public void setN(String n) {
            this.n = n;
        }

        public void setR(String r) {
            this.r = r;
        }

        public void setRole(String role) {
            this.role = role;
        }

    }

    /**
     * Image set of a replay. toMobile passes s, m and xl in that order to the replay Thumbnails
     * constructor.
     */
    public class Thumbnails{

        @SerializedName("m")
        @Expose
        private String m;

        @SerializedName("s")
        @Expose
        private String s;

        @SerializedName("xl")
        @Expose
        private String xl;

        public String getM() {
            return m;
        }

        public String getS() {
            return s;
        }

        public String getXl() {
            return xl;
        }

        public void setM(String m) {
            this.m = m;
        }

        public void setS(String s) {
            this.s = s;
        }

        public void setXl(String xl) {
            this.xl = xl;
        }

    }

    /**
     * One replay entry. toMobile requires programId and thumbnails to be present, because
     * programId is unboxed and thumbnails is dereferenced with no null check.
     */
    public class Replay{
        @Expose
        @SerializedName("channel_name")
        private String channelName;
        @Expose
        @SerializedName("duration")
        private String duration;
        @Expose
        @SerializedName("plurimedia_channel")
        private String plurimediaChannel;
        @Expose
        @SerializedName("program_date")
        private String programDate;
        @Expose
        @SerializedName("program_encoding_title")
        private String programEncodingTitle;
        @Expose
        @SerializedName("program_id")
        private Integer programId;
        @Expose
        @SerializedName("program_subtitle")
        private String programSubtitle;
        @Expose
        @SerializedName("program_title")
        private String programTitle;
        @Expose
        @SerializedName("show_encoding_name")
        private String showEncodingName;
        @Expose
        @SerializedName("thumbnails")
        private Thumbnails thumbnails;

        public String getChannelName() {
            return channelName;
        }

        public String getDuration() {
            return duration;
        }

        public String getPlurimediaChannel() {
            return plurimediaChannel;
        }

        public String getProgramDate() {
            return programDate;
        }

        public String getProgramEncodingTitle() {
            return programEncodingTitle;
        }

        public Integer getProgramId() {
            return programId;
        }

        public String getProgramSubtitle() {
            return programSubtitle;
        }

        public String getProgramTitle() {
            return programTitle;
        }

        public String getShowEncodingName() {
            return showEncodingName;
        }

        public Thumbnails getThumbnails() {
            return thumbnails;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setPlurimediaChannel(String plurimediaChannel) {
            this.plurimediaChannel = plurimediaChannel;
        }

        public void setProgramDate(String programDate) {
            this.programDate = programDate;
        }

        public void setProgramEncodingTitle(String programEncodingTitle) {
            this.programEncodingTitle = programEncodingTitle;
        }

        public void setProgramId(Integer programId) {
            this.programId = programId;
        }

        public void setProgramSubtitle(String programSubtitle) {
            this.programSubtitle = programSubtitle;
        }

        public void setProgramTitle(String programTitle) {
            this.programTitle = programTitle;
        }

        public void setShowEncodingName(String showEncodingName) {
            this.showEncodingName = showEncodingName;
        }

        public void setThumbnails(Thumbnails thumbnails) {
            this.thumbnails = thumbnails;
        }

    }


    /**
     * Builds a new Diffusion from the payload, field by field. Scalars are copied as they are,
     * lists are filtered, trailers and replays are rebuilt as mobile objects, and the release date
     * is formatted. A failure while parsing the date is swallowed. A null in any of the payload
     * parts dereferenced without a check throws, and no partial Diffusion is returned.
     */
    public Diffusion toMobile() {
        Diffusion diffusion = new Diffusion();

        diffusion.setMissedBeggining(getR().getMd());
        diffusion.setCritic(getR().getCr());
        diffusion.setWink(getR().getWink());

        // Collects photo URLs in response order, dropping entries whose iu is null or empty. For
        // example, entries with iu "a.jpg", "" and null yield just ["a.jpg"].
        ArrayList<String> photos = new ArrayList<>();
        for (M m : getR().getM()) {
            if (m.getIu() != null && !m.getIu().isEmpty()){
                photos.add(m.getIu());
            }
        }
        diffusion.setPhotosUrl(photos);

        // Null elements in the cast list are skipped rather than turned into empty Personne
        // objects.
        List<Personne> casting = new ArrayList<>();
        for(C c : getR().getC()){
            if (c != null){
                Personne p = new Personne(c.getR(), c.getI(), c.getN(), c.getRole());
                casting.add(p);
            }
        }
        diffusion.setCasting(casting);

        diffusion.setPartageUrl(getR().getUrl());

        // The main trailer is always built, even when it has no hosting video, so ba itself must
        // be present.
        BandeAnnonce auBandeAnnonce = new BandeAnnonce(getR().getBa().getN(),
                getR().getBa().getImgVideo(),
                getR().getBa().getVid());
        auBandeAnnonce.setVideoUrls(getR().getBa().getSd(), getR().getBa().getHd(), getR().getBa().getHd720(), getR().getBa().getHd1080());
        //If there is a video for this announcement
        if (getR().getBa().getVideo() != null){
            // Copies the hosting data and the media id without checking whether the media id is
            // empty, unlike the loop over the other trailers below.
            auBandeAnnonce.setWoozaData(getR().getBa().getVideo().getWoozaHost(), getR().getBa().getVideo().getWoozaPath(), getR().getBa().getVideo().isWoozaTokenized());
            auBandeAnnonce.setDailymotionMediaId(getR().getBa().getVideo().getDailymotionMediaId());
        }
        diffusion.setBandeAnnonce(auBandeAnnonce);

        // Other trailers are kept only when their video has a non-empty media id. An entry without
        // one is dropped entirely, not added without hosting data.
        ArrayList<BandeAnnonce> ListBandeAnnonces = new ArrayList<>();
        for (Ba ba : getR().getListBa()){
            BandeAnnonce b = new BandeAnnonce(ba.getN(), ba.getImgVideo(), ba.getVid());
            b.setVideoUrls(ba.getSd(), ba.getHd(), ba.getHd720(), ba.getHd1080());
            if (ba.getVideo() != null && ba.getVideo().getDailymotionMediaId() != null && !ba.getVideo().getDailymotionMediaId().isEmpty()){
                b.setWoozaData(ba.getVideo().getWoozaHost(), ba.getVideo().getWoozaPath(),ba.getVideo().isWoozaTokenized());
                b.setDailymotionMediaId(ba.getVideo().getDailymotionMediaId());
                ListBandeAnnonces.add(b);
            }
        }
        diffusion.setOthersBandeAnnonce(ListBandeAnnonces);

        // Rebuilds each replay in the replay package's own type. showEncodingName is passed in
        // both the second and fifth constructor positions. The channel goes through parseChannel,
        // so a non-numeric value becomes null instead of failing.
        List<com.ldf.tele7.replay.data.Replay> replays = new ArrayList<com.ldf.tele7.replay.data.Replay>();
        if(getR().getReplays() != null) {
            for (Replay r : getR().getReplays()) {
                // Integer.toString takes an int here, so programId is unboxed and a missing id
                // throws a NullPointerException for the whole conversion.
                replays.add(new com.ldf.tele7.replay.data.Replay(
                        r.getChannelName(),
                        r.getShowEncodingName(),
                        parseChannel(r.getPlurimediaChannel()),
                        Integer.toString(r.getProgramId()),
                        r.getShowEncodingName(),
                        r.getProgramEncodingTitle(),
                        r.getProgramTitle(),
                        r.getProgramSubtitle(),
                        new com.ldf.tele7.replay.data.Thumbnails(r.getThumbnails().getS(),
                                r.getThumbnails().getM(),
                                r.getThumbnails().getXl())
                ));
            }
        }
        diffusion.setReplays(replays);

        //Distributeur
        diffusion.setDistributeur(getR().getDistributeur());

        //Date de sortie
        if (!getR().getDss().isEmpty()){
            // The emptiness check just above sits outside this try, so dss must be non-null.
            // Inside the try, any parse failure, such as non-digits or a value beyond int range,
            // is swallowed and leaves the release date unset.
            try {
                // SimpleDateFormat formats in the device's default time zone, so the same
                // timestamp can show a different day on devices in different zones.
                DateFormat format = new SimpleDateFormat("dd/MM/yyyy");
                // Multiplying by 1000L widens to long before the product is taken, so seconds near
                // the int limit do not overflow. For example, "86400" becomes 86,400,000
                // milliseconds.
                Date sortieEnSalle = new Date(Integer.parseInt(getR().getDss()) * 1000L);
                diffusion.setSortieEnSalle(format.format(sortieEnSalle));
            } catch (Exception e){
                // Nothing
            }
        }

        //Related News
        if (getR().getRelatedNewServers() != null){
            // Each related news item keeps nid, t and i as they are. d is first formatted through
            // Utils.getHourAndDate, and the results keep the response order.
            ArrayList<RelatedNews> relatedNews = new ArrayList<RelatedNews>();
            for(RelatedNewsServer relatedNewsServer : getR().getRelatedNewServers()){
                relatedNews.add(new RelatedNews(relatedNewsServer.getNid(), relatedNewsServer.getT(),
                        Utils.getHourAndDate(relatedNewsServer.getD()), relatedNewsServer.getI()));
            }
            diffusion.setRelatedNews(relatedNews);
        }

        return diffusion;
    }

    /**
     * Converts a channel number given as text to an Integer, returning null instead of throwing.
     * For example, "12" gives 12, while "abc" or null gives null, because Integer.valueOf throws
     * NumberFormatException for both.
     */
    private static Integer parseChannel(String channel) {
        try {
            return Integer.valueOf(channel);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * One related news item. d is an Integer timestamp that toMobile hands to
     * Utils.getHourAndDate, and the other three fields are passed to the RelatedNews constructor
     * in the order nid, t, formatted d, i.
     */
    public class RelatedNewsServer {

        @SerializedName("nid")
        @Expose
        private String nid;
        @SerializedName("d")
        @Expose
        private Integer d;
        @SerializedName("t")
        @Expose
        private String t;
        @SerializedName("i")
        @Expose
        private String i;

        public Integer getD() {
            return d;
        }

        public String getI() {
            return i;
        }

        public String getNid() {
            return nid;
        }

        public String getT() {
            return t;
        }

        public void setD(Integer d) {
            this.d = d;
        }

        public void setI(String i) {
            this.i = i;
        }

        public void setNid(String nid) {
            this.nid = nid;
        }

        public void setT(String t) {
            this.t = t;
        }

    }
}
