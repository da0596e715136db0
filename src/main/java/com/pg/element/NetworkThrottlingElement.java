/*
 * Holds one network throttling rule for JAXB binding: its name, identifier, gateway name, start
 * and end times as text, nullable upload and download speeds, and a throttle type. Identity is the
 * rule's name alone; equals and hashCode both derive from it, so rules with the same name but
 * different times or speeds count as one entry in sets and maps.
 */
package com.pg.element;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@XmlRootElement(name = "network-throttling-element")
public class NetworkThrottlingElement {
	
	private String id;
    private String networkThrottlingName;
    private String privacyGatewayName;
	private String startTime;
    private String endTime;
	/**
	 * Boxed Long, so an unset speed is null rather than 0; unboxing it without a null check throws
	 * NullPointerException.
	 */
	private Long uploadSpeed;
	private Long downloadSpeed;	
	private String throttleType;
	
	@XmlElement(name = "network-throttling-name")
    public String getNetworkThrottlingName() {
		return networkThrottlingName;
	}

	public void setNetworkThrottlingName(String networkThrottlingName) {
		this.networkThrottlingName = networkThrottlingName;
	}

	@XmlElement(name="startTime")
    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
   
    @XmlElement(name="endTime")
    public String getEndTime() {
        return endTime;
    }


    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
    
   
    @XmlElement(name="uploadSpeed")
    public Long getUploadSpeed() {
		return uploadSpeed;
	}

	public void setUploadSpeed(Long uploadSpeed) {
		this.uploadSpeed = uploadSpeed;
	}
	
	@XmlElement(name="downloadSpeed")
    public Long getDownloadSpeed() {
		return downloadSpeed;
	}

	public void setDownloadSpeed(Long downloadSpeed) {
		this.downloadSpeed = downloadSpeed;
	}
	
	/**
	 * Derived only from networkThrottlingName, so it agrees with equals; a null name still yields
	 * a fixed hash.
	 */
	@Override
    public int hashCode() {
        return new HashCodeBuilder(19, 31).
                append(this.getNetworkThrottlingName()).
                append(this.getNetworkThrottlingName()).
                toHashCode();
    }
    
    /**
     * Null and other types return false; otherwise only the names are compared, two null names
     * counting as equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof NetworkThrottlingElement)) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        NetworkThrottlingElement networkThrottlingElement = (NetworkThrottlingElement)obj;
        boolean isequal = 
              new EqualsBuilder().
                append(this.getNetworkThrottlingName(), networkThrottlingElement.getNetworkThrottlingName()).
                isEquals();
        return isequal;
    }

    @Override
    public String toString() {
        return "NetworkThrottlingElement [" +
        		"networkThrottlingName=" + networkThrottlingName + "]";   
    }

	public String getPrivacyGatewayName() {
		return privacyGatewayName;
	}

	public void setPrivacyGatewayName(String privacyGatewayName) {
		this.privacyGatewayName = privacyGatewayName;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getThrottleType() {
		return throttleType;
	}

	public void setThrottleType(String throttleType) {
		this.throttleType = throttleType;
	}

	
}
