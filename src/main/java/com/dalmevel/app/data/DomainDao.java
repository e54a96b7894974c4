/*
 * Declares domain access: a varargs insert, a synchronous lookup by name, and four observable
 * lists, one of them filtered by a detection calendar.
 */
package com.dalmevel.app.data;

import androidx.lifecycle.LiveData;

import java.util.Calendar;
import java.util.List;

public interface DomainDao {
    public abstract void insertDomains(Domain... domains);

    public abstract Domain getDomainByName(String domainName);

    public abstract LiveData<List<Domain>> getAllowedDomains();

    public abstract LiveData<List<Domain>> getBlockedDomains();

    public abstract LiveData<List<Domain>> getAllDomains();

    public abstract LiveData<List<Domain>> getDomainsDetectedSince(Calendar calendar);
}
