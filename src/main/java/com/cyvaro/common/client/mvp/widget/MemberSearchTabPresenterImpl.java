/*
 * Presenter for the member search tab that wires the view, builds the member search data source
 * and fills the view's coverage selects from a member coverage profile. The profile comes from the
 * shared cache under COVERAGE_PROFILE when present, and otherwise from an asynchronous
 * GetCoverageProfileRequest to the member business service. setMemberSearchProfile turns the
 * profile into select values, keeping only active lookup entries, and then stores it in that cache
 * so later instances skip the request. Search clicks and member ID record clicks are routed to the
 * view.
 */
package com.cyvaro.common.client.mvp.widget;

import com.cyvaro.common.client.core.AbstractPresenter;
import com.cyvaro.common.client.core.Application;
import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.core.DataSourceFactory;
import com.cyvaro.common.client.data.MemberSearchDS;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.callbacks.GetCoverageProfileAsyncCallback;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.StringUtil;
import com.cyvaro.common.shared.service.action.GetCoverageProfileRequest;
import com.mckesson.mhs.cmp.dto.shared.lookups.BenefitCarrierLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.BenefitRegionLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.BenefitSubprogramLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.MemberCoverageProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfileDTO;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.grid.events.RecordClickHandler;

import java.util.LinkedHashMap;

public class MemberSearchTabPresenterImpl extends AbstractPresenter<MemberSearchTabView, UserProfileDTO> implements
    MemberSearchTabPresenter
{
  public static final String ID_PREFIX = "Search";
  private MemberSearchDS memberDataSource;
  private MemberCoverageProfileDTO memberSearchprofile;

  public MemberSearchTabPresenterImpl(EventBus eventBus, MemberSearchTabView view, UserProfileDTO model,
      DataSourceFactory dataSourceFactory, Integer instanceIndex, RecordClickHandler recordClickHandler)
  {
    super(eventBus, view, model, dataSourceFactory);
    view.setPresenter(this);
    memberDataSource = new MemberSearchDS(BusinessServiceFactory.getMemberBusinessService(), Application.getInstance()
        .getEventBus());
    view.layout();
    // Uses a profile this presenter already holds; otherwise the cache or the service is
    // consulted.
    if (null == memberSearchprofile)
    {
      issueMemberSearchGetProfileRequest();
    }
    else
    {
      setMemberSearchProfile(memberSearchprofile);
    }

    // The submit button only asks the view to run the search; the presenter does not build any
    // criteria here.
    view.addMemberSearchSubmitItemClickHandler(new ClickHandler()
    {
      @Override
      public void onClick(ClickEvent event)
      {
        getView().performMemberSearch();
      }
    });

    // Record clicks on member IDs go unchanged to the handler the caller supplied.
    view.addMemberIdRecordClickHandler(recordClickHandler);
  }

  /**
   * Checks the cache first, so the request is sent only when no profile is cached under
   * COVERAGE_PROFILE. The callback receives this presenter and the view together with the request.
   */
  private void issueMemberSearchGetProfileRequest()
  {
    MemberCoverageProfileDTO cacheProfile = (MemberCoverageProfileDTO) CacheManager.getInstance().get(
        "COVERAGE_PROFILE");
    if (null == cacheProfile)
    {
      GetCoverageProfileRequest request = new GetCoverageProfileRequest(GetCoverageProfileAsyncCallback.class.getName());
      BusinessServiceFactory.getMemberBusinessService().execute(
          request,
          new GetCoverageProfileAsyncCallback(this, getView(), request, true, false, BusinessServiceType.MEMBER));
    }
    else
    {
      setMemberSearchProfile(cacheProfile);
    }
  }

  @Override
  public void setMemberSearchProfile(MemberCoverageProfileDTO profile)
  {
    // The profile is stored on the presenter before the view is filled. Caching comes last, so a
    // profile is cached only after every view update returns.
    this.memberSearchprofile = profile;
    setProfileForClient(profile);
    setProfileForPlan(profile);
    setProfileForProduct(profile);
    setProfileForCarrier(profile);
    setProfileForRegion(profile);
    setProfileForSubprogram(profile);
    CacheManager.getInstance().put("COVERAGE_PROFILE", profile);
  }

  private void setProfileForPlan(MemberCoverageProfileDTO profile)
  {
    getView().setPlanSelectItemValueMap(profile);
  }

  private void setProfileForClient(MemberCoverageProfileDTO profile)
  {
    getView().setClientSelectItemValueMap(profile);
  }

  private void setProfileForProduct(MemberCoverageProfileDTO profile)
  {
    getView().setProductSelectItemValueMap(profile);
  }

  /**
   * A null lookup list leaves the carrier select untouched. Only entries whose active code is "Y"
   * are kept, in list order and with HTML-encoded descriptions. For example, carriers 1 (Y) and 2
   * (N) give {1: encoded description of 1}. Each entry needs a non-null active code. A repeated ID
   * keeps its first position but takes the later description.
   */
  private void setProfileForCarrier(MemberCoverageProfileDTO profile)
  {
    if (null == profile.getBenefitCarrierLookupList())
    {
      return;
    }
    LinkedHashMap<String, String> benefitCarrierMap = new LinkedHashMap<String, String>();
    for (BenefitCarrierLookupDTO benefitCarrier : profile.getBenefitCarrierLookupList())
    {
      if (benefitCarrier.getActiveCode().equals("Y"))
      {
        benefitCarrierMap.put(benefitCarrier.getId(), StringUtil.encodeHtml(benefitCarrier.getDescription()));
      }
    }

    getView().setCarrierSelectItemValueMap(benefitCarrierMap);
  }

  /**
   * Same rules as the carrier map, applied to region lookups.
   */
  private void setProfileForRegion(MemberCoverageProfileDTO profile)
  {
    if (null == profile.getBenefitRegionLookupList())
    {
      return;
    }
    LinkedHashMap<String, String> benefitRegionMap = new LinkedHashMap<String, String>();
    for (BenefitRegionLookupDTO benefitRegion : profile.getBenefitRegionLookupList())
    {
      if (benefitRegion.getActiveCode().equals("Y"))
      {
        benefitRegionMap.put(benefitRegion.getId(), StringUtil.encodeHtml(benefitRegion.getDescription()));
      }
    }

    getView().setRegionSelectItemValueMap(benefitRegionMap);
  }

  /**
   * Same rules again, for subprogram lookups.
   */
  private void setProfileForSubprogram(MemberCoverageProfileDTO profile)
  {
    if (null == profile.getBenefitSubprogramLookupList())
    {
      return;
    }
    LinkedHashMap<String, String> benefitSubprogramMap = new LinkedHashMap<String, String>();
    for (BenefitSubprogramLookupDTO benefitSubprogram : profile.getBenefitSubprogramLookupList())
    {
      if (benefitSubprogram.getActiveCode().equals("Y"))
      {
        benefitSubprogramMap.put(benefitSubprogram.getId(),
            StringUtil.encodeHtml(benefitSubprogram.getDescription()));
      }
    }

    getView().setSubprogramSelectItemValueMap(benefitSubprogramMap);
  }

  @Override
  public MemberSearchDS getMemberDataSource()
  {
    return memberDataSource;
  }

  @Override
  public void resetControls()
  {
    getView().resetControls();
  }

  @Override
  public String getAutomationIdPrefix()
  {
    return ID_PREFIX;
  }

  @Override
  public void renderView()
  {
    getView().render();
  }
}
