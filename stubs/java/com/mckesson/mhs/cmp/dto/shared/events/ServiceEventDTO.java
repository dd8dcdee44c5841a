/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.events.ServiceEventDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.events;

/**
 * Plain holder for a service event.
 */
public class ServiceEventDTO extends EventDTO implements ServiceEvent
{
	private EventAuthorizationDTO serviceAuthorization;
	private String serviceKind;
	private String serviceDiagnosis1;
	private String serviceDiagnosis2;
	private String serviceDiagnosis3;
	private String serviceDiagnosis4;
	private String serviceDsm1;
	private String serviceDsm2;
	private String serviceDsm3;
	private String serviceDsm4;
	private String userService1;
	private String userService2;
	private String userService3;
	private String userServiceNote1;
	private String userServiceNote2;
	private String userServiceNote3;
	private Integer facilityAddrSeq;

	public EventAuthorizationDTO getServiceAuthorization()
	{
		return serviceAuthorization;
	}

	public void setServiceAuthorization(EventAuthorizationDTO serviceAuthorization)
	{
		this.serviceAuthorization = serviceAuthorization;
	}

	public String getServiceKind()
	{
		return serviceKind;
	}

	public void setServiceKind(String serviceKind)
	{
		this.serviceKind = serviceKind;
	}

	public String getServiceDiagnosis1()
	{
		return serviceDiagnosis1;
	}

	public void setServiceDiagnosis1(String serviceDiagnosis1)
	{
		this.serviceDiagnosis1 = serviceDiagnosis1;
	}

	public String getServiceDiagnosis2()
	{
		return serviceDiagnosis2;
	}

	public void setServiceDiagnosis2(String serviceDiagnosis2)
	{
		this.serviceDiagnosis2 = serviceDiagnosis2;
	}

	public String getServiceDiagnosis3()
	{
		return serviceDiagnosis3;
	}

	public void setServiceDiagnosis3(String serviceDiagnosis3)
	{
		this.serviceDiagnosis3 = serviceDiagnosis3;
	}

	public String getServiceDiagnosis4()
	{
		return serviceDiagnosis4;
	}

	public void setServiceDiagnosis4(String serviceDiagnosis4)
	{
		this.serviceDiagnosis4 = serviceDiagnosis4;
	}

	public String getServiceDsm1()
	{
		return serviceDsm1;
	}

	public void setServiceDsm1(String serviceDsm1)
	{
		this.serviceDsm1 = serviceDsm1;
	}

	public String getServiceDsm2()
	{
		return serviceDsm2;
	}

	public void setServiceDsm2(String serviceDsm2)
	{
		this.serviceDsm2 = serviceDsm2;
	}

	public String getServiceDsm3()
	{
		return serviceDsm3;
	}

	public void setServiceDsm3(String serviceDsm3)
	{
		this.serviceDsm3 = serviceDsm3;
	}

	public String getServiceDsm4()
	{
		return serviceDsm4;
	}

	public void setServiceDsm4(String serviceDsm4)
	{
		this.serviceDsm4 = serviceDsm4;
	}

	public String getUserService1()
	{
		return userService1;
	}

	public void setUserService1(String userService1)
	{
		this.userService1 = userService1;
	}

	public String getUserService2()
	{
		return userService2;
	}

	public void setUserService2(String userService2)
	{
		this.userService2 = userService2;
	}

	public String getUserService3()
	{
		return userService3;
	}

	public void setUserService3(String userService3)
	{
		this.userService3 = userService3;
	}

	public String getUserServiceNote1()
	{
		return userServiceNote1;
	}

	public void setUserServiceNote1(String userServiceNote1)
	{
		this.userServiceNote1 = userServiceNote1;
	}

	public String getUserServiceNote2()
	{
		return userServiceNote2;
	}

	public void setUserServiceNote2(String userServiceNote2)
	{
		this.userServiceNote2 = userServiceNote2;
	}

	public String getUserServiceNote3()
	{
		return userServiceNote3;
	}

	public void setUserServiceNote3(String userServiceNote3)
	{
		this.userServiceNote3 = userServiceNote3;
	}

	public Integer getFacilityAddrSeq()
	{
		return facilityAddrSeq;
	}

	public void setFacilityAddrSeq(Integer facilityAddrSeq)
	{
		this.facilityAddrSeq = facilityAddrSeq;
	}
}
