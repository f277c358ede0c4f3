// Stands in for the platform object that one lambda of the Compose dispatcher only casts; the
// served libraries give no public class under this role, and no member of it is called.
package platform

interface PlatformHandle
