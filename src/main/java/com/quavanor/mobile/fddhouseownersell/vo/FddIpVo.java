/*
 * Holds one set of server addresses per app environment, with a text label and a numeric type.
 * initData builds the fixed table of five such sets. Each entry pairs an API host (httpIp) with
 * web page addresses for finance, mc and the golden agent page. A caller can choose an environment
 * by type or by its position in the list; the two are the same number.
 */
package com.quavanor.mobile.fddhouseownersell.vo;

import java.util.ArrayList;
import java.util.List;

public class FddIpVo extends BaseVo {


    /**
     * 金融 的地址
     */
    private String financeUrl;
    private String comments;
    /**
     * Number of the environment. In initData it runs 0 to 4 and equals the entry's index in the
     * returned list, so list.get(type) finds the entry with that type.
     */
    private int ipType;
    /**
     * Despite the name, this holds a full scheme, host and port string, not a bare IP.
     */
    private String httpIp;

     /**
     * mc的地址
     */
    private String urlMc;

    private String goldenAgentIp;

       public String getFinanceUrl() {
        return financeUrl;
    }

    public void setFinanceUrl(String financeUrl) {
        this.financeUrl = financeUrl;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public int getIpType() {
        return ipType;
    }

    public void setIpType(int ipType) {
        this.ipType = ipType;
    }

    public String getHttpIp() {
        return httpIp;
    }

    public void setHttpIp(String httpIp) {
        this.httpIp = httpIp;
    }

    public String getUrlMc() {
        return urlMc;
    }

    public void setUrlMc(String urlMc) {
        this.urlMc = urlMc;
    }

    public String getGoldenAgentIp() {
        return goldenAgentIp;
    }

    public void setGoldenAgentIp(String goldenAgentIp) {
        this.goldenAgentIp = goldenAgentIp;
    }

    /**
     * Builds a new ArrayList on every call, so a caller may change or reorder its own copy without
     * touching later results. Fields are assigned directly rather than through the setters. The
     * entries at index 1, 2 and 3 share the same urlMc and financeUrl values.
     */
    public static List<FddIpVo> initData(){
        List<FddIpVo> list = new ArrayList<>();
        FddIpVo fddIpVo = new FddIpVo();
        fddIpVo.comments = "正式环境";
        fddIpVo.ipType = 0;
        fddIpVo.goldenAgentIp = "http://m.estate.example/h5/goodagent";
        fddIpVo.httpIp = "https://a.esf.estate.example:443";
        fddIpVo.urlMc = "http://m.estate.example/h5/app/consult_master";
        fddIpVo.financeUrl = "http://f.estate.example/?app=true#main?_from=app";
        list.add(fddIpVo);



        FddIpVo fddIpVo2 = new FddIpVo();
        fddIpVo2.comments = "内网测试环境";
        fddIpVo2.ipType = 1;
        fddIpVo2.goldenAgentIp = "http://10.0.1.82:65102/h5/goodagent";
        fddIpVo2.httpIp = "https://10.0.1.82:60006";
        fddIpVo2.urlMc = "http://203.0.113.10:65003/h5/app/consult_master";
        fddIpVo2.financeUrl = "http://10.0.6.58:8002/finance/?app=true#main?_from=app";
        list.add(fddIpVo2);


        FddIpVo fddIpVo3 = new FddIpVo();
        fddIpVo3.comments = "开发环境";
        fddIpVo3.ipType = 2;
        fddIpVo3.goldenAgentIp = "http://10.0.5.60:22030/h5/goodagent";
        fddIpVo3.httpIp = "https://10.0.5.58:60006";
        fddIpVo3.urlMc = "http://203.0.113.10:65003/h5/app/consult_master";
        fddIpVo3.financeUrl = "http://10.0.6.58:8002/finance/?app=true#main?_from=app";
        list.add(fddIpVo3);


        // The variable suffix does not follow list order: this object is added fourth with type 3,
        // and fddIpVo4 below is added last with type 4.
        FddIpVo fddIpVo5 = new FddIpVo();
        fddIpVo5.comments = "外网测试环境";
        fddIpVo5.ipType = 3;
        fddIpVo5.goldenAgentIp = "http://m.estate-net.example/h5/goodagent";
        fddIpVo5.httpIp = "https://203.0.113.20:60006";
        fddIpVo5.urlMc = "http://203.0.113.10:65003/h5/app/consult_master";
        fddIpVo5.financeUrl = "http://10.0.6.58:8002/finance/?app=true#main?_from=app";
        list.add(fddIpVo5);


        FddIpVo fddIpVo4 = new FddIpVo();
        fddIpVo4.comments = "预发布环境";
        fddIpVo4.ipType = 4;
        fddIpVo4.financeUrl = "http://f.estate.example/?app=true#main?_from=app∂";
        fddIpVo4.goldenAgentIp = "http://m.estate-cn.example/h5/goodagent";
        fddIpVo4.httpIp = "https://203.0.113.30:443";
        fddIpVo4.urlMc = "http://m.estate.example/h5/app/consult_master";
        list.add(fddIpVo4);
        return list;
    }






}
