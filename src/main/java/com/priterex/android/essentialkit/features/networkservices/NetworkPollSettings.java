package com.priterex.android.essentialkit.features.networkservices;

/**
 * Used for configuring network connection poller
 */
public class NetworkPollSettings {

    /**
     * Together with portNumber, this is the default host whose reachability is tested.
     */
    private String ipAddress = "8.8.8.8";   // used google DNS ip address as by default
    private int portNumber = 53;            // used google DNS port number as by default
    /**
     * No unit is applied here; callers read it through getTimeGapBetweenPolls().
     */
    private float timeGapBetweenPolls = 2.0f;
    private long connectionTimeOutPeriod = 60;
    /**
     * A value of 0 makes the first failure exceed the limit.
     */
    private int maxRetryCount = 3;


    /**
     * Sets ip address to be tested
     *
     * @param ipAddress value of ip address
     */
    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    /**
     * Sets port number to be tested
     *
     * @param portNumber value of port number
     */
    public void setPortNumber(int portNumber) {
        this.portNumber = portNumber;
    }

    /**
     * Sets time gap between polling
     *
     * @param timeGapBetweenPolls time gap
     */
    public void setTimeGapBetweenPolls(float timeGapBetweenPolls) {
        this.timeGapBetweenPolls = timeGapBetweenPolls;
    }

    /**
     * Sets connection time out period
     *
     * @param connectionTimeOutPeriod time out period
     */
    public void setConnectionTimeOutPeriod(long connectionTimeOutPeriod) {
        this.connectionTimeOutPeriod = connectionTimeOutPeriod;
    }

    /**
     * Sets the max failure retry count. After this count, connection failure will get notified.
     *
     * @param maxRetryCount max failure retry count
     */
    public void setMaxRetryCount(int maxRetryCount) {
        this.maxRetryCount = maxRetryCount;
    }

    /**
     * Gets current port number
     *
     * @return port number value
     */
    public int getPortNumber() {
        return portNumber;
    }

    /**
     * Gets current time gap between each connection check
     *
     * @return time gap
     */
    public float getTimeGapBetweenPolls() {
        return timeGapBetweenPolls;
    }

    /**
     * Gets current connection time out period
     *
     * @return time out period
     */
    public long getConnectionTimeOutPeriod() {
        return connectionTimeOutPeriod;
    }

    /**
     * Gets current max failure count
     *
     * @return max failure retry count
     */
    public int getMaxRetryCount() {
        return maxRetryCount;
    }

    /**
     * Gets current ip address
     *
     * @return ip address value
     */
    public String getIpAddress() {
        return ipAddress;
    }

}
