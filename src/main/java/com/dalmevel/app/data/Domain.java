/*
 * Holds one domain record: a fixed name and detection calendar, plus a mutable allowed flag and
 * receive and block counts. Equality, hashing and toString cover all five fields, and a mask
 * constructor fills omitted arguments with defaults.
 */
package com.dalmevel.app.data;

import java.util.Calendar;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Domain {
    private final String domainName;
    private boolean allowedState;
    private int receiveCount;
    private int blockCount;
    private final Calendar detectedDate;


    public Domain(String domainName, boolean allowedState, int receiveCount, int blockCount, Calendar detectedDate) {
        this.domainName = domainName;
        this.allowedState = allowedState;
        this.receiveCount = receiveCount;
        this.blockCount = blockCount;
        this.detectedDate = detectedDate;
    }

    // Replaces every argument whose bit is set in mask with its default value
    public Domain(String domainName, boolean allowedState, int receiveCount, int blockCount, Calendar detectedDate, int mask, DefaultConstructorMarker constructorMarker) {
        // Bit 1 covers domainName, 2 allowedState, 4 receiveCount, 8 blockCount and 16
        // detectedDate; mask 5 (1 plus 4) replaces only domainName and receiveCount.
        this((mask & 1) == 0 ? domainName : "", (mask & 2) == 0 ? allowedState : true, (mask & 4) == 0 ? receiveCount : 0, (mask & 8) == 0 ? blockCount : 0, (mask & 16) == 0 ? detectedDate : Calendar.getInstance());
    }

    public final boolean getAllowedState() {
        return this.allowedState;
    }

    public final int getBlockCount() {
        return this.blockCount;
    }

    public final Calendar getDetectedDate() {
        return this.detectedDate;
    }

    public final String getDomainName() {
        return this.domainName;
    }

    public final int getReceiveCount() {
        return this.receiveCount;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Domain) {
                Domain domain = (Domain) obj;
                // Intrinsics.areEqual treats two nulls as equal. Calendar equality also requires
                // matching calendar settings, not just the same instant.
                if (Intrinsics.areEqual(this.domainName, domain.domainName) && this.allowedState == domain.allowedState && this.receiveCount == domain.receiveCount && this.blockCount == domain.blockCount && Intrinsics.areEqual(this.detectedDate, domain.detectedDate)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * The hash depends on the flag and both counts, so after any setter call a Domain stored in a
     * hash-based set or used as a map key is no longer found.
     */
    public final void setAllowedState(boolean allowedState) {
        this.allowedState = allowedState;
    }

    public final void setBlockCount(int blockCount) {
        this.blockCount = blockCount;
    }

    public final void setReceiveCount(int receiveCount) {
        this.receiveCount = receiveCount;
    }

    @Override
    public int hashCode() {
        String name = this.domainName;
        int calendarHash = 0;
        // With name hash h, allowed true and counts 2 and 3, the result is
        // (((h*31+1)*31+2)*31+3)*31 plus the calendar hash; null fields add 0.
        int nameHash = (name != null ? name.hashCode() : 0) * 31;
        boolean allowed = this.allowedState;
        int allowedHash = allowed ? 1 : 0;
        int partial = (((((nameHash + allowedHash) * 31) + this.receiveCount) * 31) + this.blockCount) * 31;
        Calendar calendar = this.detectedDate;
        if (calendar != null) {
            calendarHash = calendar.hashCode();
        }
        return partial + calendarHash;
    }

    public String toString() {
        return "Domain(domainName=" + this.domainName + ", allowedState=" + this.allowedState + ", receiveCount=" + this.receiveCount + ", blockCount=" + this.blockCount + ", detectedDate=" + this.detectedDate + ")";
    }

    public Domain() {
        // Mask 31 sets all five bits, so allowedState is true, both counts are 0 and detectedDate
        // is the current time.
        this(null, false, 0, 0, null, 31, null);
    }
}
