/*
 * A plain mutable row with a getter and setter for each of rank, user name, coin and hoNum. It is
 * filled through its setters rather than parsed as a whole reply.
 */
package com.raldevan.wenchou.bean;

/**
 * One row of the coin ranking, filled by hand from ogcoin/sortdata.
 */
public class RankingBean {
    private int rank;
    private String userName;
    /**
     * A boxed Double, so an unset coin is null rather than 0.0. Unboxing it without a check throws
     * NullPointerException.
     */
    private Double coin;
    private String hoNum;

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Double getCoin() {
        return coin;
    }

    public void setCoin(Double coin) {
        this.coin = coin;
    }

    public String getHoNum() {
        return hoNum;
    }

    public void setHoNum(String hoNum) {
        this.hoNum = hoNum;
    }
}
