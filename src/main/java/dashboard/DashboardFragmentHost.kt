package dashboard

/** One of SharedHelper's roles; it declares nothing of its own. */
interface DashboardFragmentHost
