/* Stand-in for the file download library (not served): the one priority its callers ask for. */
package unnamed;

public enum DownloadPriority {
    IMMEDIATE
}
